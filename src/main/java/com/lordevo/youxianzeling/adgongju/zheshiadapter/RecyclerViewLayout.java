/*
 * Marks a row holder class with its layout resource id. RUNTIME retention keeps the annotation
 * readable by reflection, and it can be placed only on types.
 */
package com.lordevo.youxianzeling.adgongju.zheshiadapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the layout a row holder inflates; ViewHolderFactory reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RecyclerViewLayout {
    int value();
}
