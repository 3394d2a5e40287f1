package com.jalvitra.shimi.comn.net.annotation

/**
 * The request category of a service method. Category 0 (also a method without this annotation)
 * is encrypted and carries the device header; other categories go out as they are.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class QueryCategory(val category: Int = 0)
