/*
 * Member-less marker annotation, retained at runtime so reflection can detect it.
 */
package com.cyvenor.mobile.android.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnApiResponse {
}
