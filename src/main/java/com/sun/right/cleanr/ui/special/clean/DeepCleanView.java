/*
 * Single callback telling the clean screen its tab titles are ready.
 */
package com.sun.right.cleanr.ui.special.clean;

public interface DeepCleanView {
  void onTabCreate();
}
