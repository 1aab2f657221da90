/*
 * Defines how a caller supplies an Android Context and a name.
 */
package com.alterel.junk.context;

import android.content.Context;

public interface JunkContextProvider
{
  public abstract Context getContext();

  public abstract String getName();
}
