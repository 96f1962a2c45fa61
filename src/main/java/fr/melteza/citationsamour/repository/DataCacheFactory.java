/*
 * Supplies DataCache objects through one shared factory instance whose get() builds a new
 * DataCache on every call.
 */
package fr.melteza.citationsamour.repository;

import dagger.internal.Factory;

public final class DataCacheFactory implements Factory<DataCache> {
  private static final DataCacheFactory INSTANCE = new DataCacheFactory();

  public static Factory<DataCache> create() {
    return INSTANCE;
  }

  @Override
  public DataCache get() {
    return new DataCache();
  }
}
