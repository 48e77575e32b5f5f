/*
 * Empty marker type that the plugin objects share, so the plugin map can hold them under one type.
 */
package com.yy.android.small.pluginbase

interface IPluginEntryPoint
