// Stand-in for utilcode's (com.blankj:utilcodex) ReflectUtils: reflect(Object).field(String).get(),
// through jOOR's Reflect.
package com.blankj.utilcode.util;

import org.joor.Reflect;

public final class ReflectUtils {
    private final Reflect reflect;

    private ReflectUtils(Reflect reflect) {
        this.reflect = reflect;
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(Reflect.on(object));
    }

    public ReflectUtils field(String name) {
        return new ReflectUtils(reflect.field(name));
    }

    public <T> T get() {
        return reflect.get();
    }
}
