/*
 * Defines a single yes-or-no check for whether something is currently available.
 */
package com.alterel.junk.path;

public abstract interface JunkAvailability
{
  public abstract boolean isAvailable();
}
