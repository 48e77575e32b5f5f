/*
 * Two marker annotations with no members, one for classes and one for methods.
 */
package com.yy.mobile.util

annotation class DontProguardClass

annotation class DontProguardMethod
