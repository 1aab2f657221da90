/*
 * Wraps one shared Gson instance in static helpers that turn objects and lists into JSON text and
 * back. Every helper catches any Throwable, prints its stack trace and returns null instead of
 * throwing, so callers must treat null as a failed conversion.
 */
package com.sun.right.cleanr.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * @Description GSON工具类
 */
public final class GsonUtil {
  private static final Gson gson = new Gson();

  /**
   * 对象转json
   */
  public static String beanToJson(Object bean) {
    String json = null;
    try {
      json = gson.toJson(bean);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return json;
  }

  /**
   * json转对象
   */
  public static <T> T parseJsonToBean(String json, Class<T> cls) {
    T bean = null;
    try {
      bean = gson.fromJson(json, cls);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return bean;
  }

  /**
   * list转json
   */
  public static <T> String listToJson(List<T> list) {
    String json = null;
    try {
      json = gson.toJson(list);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return json;
  }

  /**
   * json转list
   */
  public static <T> List<T> jsonToList(String json, Class<T> clazz) {
    List<T> list = null;
    try {
      // A raw List.class would leave Gson without the element type, so this builds List<clazz> at
      // runtime; with it, jsonToList(json, Foo.class) yields Foo elements rather than generic
      // maps.
      Type type = new ParameterizedTypeImpl(clazz);
      list = new Gson().fromJson(json, type);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * 反射类
   */
  private static class ParameterizedTypeImpl implements ParameterizedType {
    Class clazz;

    public ParameterizedTypeImpl(Class clz) {
      clazz = clz;
    }

    @Override
    public Type[] getActualTypeArguments() {
      return new Type[] { clazz };
    }

    @Override
    public Type getRawType() {
      return List.class;
    }

    @Override
    public Type getOwnerType() {
      // List is a top-level type, so it has no enclosing owner type.
      return null;
    }
  }
}
