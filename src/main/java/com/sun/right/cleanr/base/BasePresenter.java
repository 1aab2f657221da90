package com.sun.right.cleanr.base;

/**
 * Common parent of the presenters; each one keeps its own view reference.
 */
public class BasePresenter<V> {
}
