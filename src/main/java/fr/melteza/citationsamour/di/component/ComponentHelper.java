/*
 * Declares a package-private class with no fields or methods.
 */
package fr.melteza.citationsamour.di.component;

class ComponentHelper {
}
