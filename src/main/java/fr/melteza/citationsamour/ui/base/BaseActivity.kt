package fr.melteza.citationsamour.ui.base

import android.support.v7.app.AppCompatActivity
import fr.melteza.citationsamour.BaseApplication
import fr.melteza.citationsamour.di.component.ActivityComponent
import fr.melteza.citationsamour.di.ActivityModule

abstract class BaseActivity : AppCompatActivity() {

    private var appComponentOrNull: ActivityComponent? = null

    /**
     * Built once per activity instance and then reused. Requires the application to be BaseApplication, or the
     * cast fails.
     */
    val appComponent: ActivityComponent
        get() {
            if (appComponentOrNull == null) {
                appComponentOrNull =
                    (application as BaseApplication).component.createActivityComponent(
                        ActivityModule(this)
                    )
            }
            return appComponentOrNull!!
        }
}
