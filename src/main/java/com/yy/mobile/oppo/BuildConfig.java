package com.yy.mobile.oppo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.yy.mobile.oppo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    /**
     * 值：3197
     */
    public static final int VERSION_CODE = 3197;
    /**
     * 值：5.0.1-SNAPSHOT
     */
    public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
    public static final String[] KINDS_INJECT_NAME_ARRAY = new String[]{"audienceoppo$$baseapi", "audienceoppo$$channelpkannotation", "audienceoppo$$channelpkcompiler", "audienceoppo$$channelpkcoremodule", "audienceoppo$$channelpkcreategift", "audienceoppo$$commonsdk", "audienceoppo$$crash_support", "audienceoppo$$demo", "audienceoppo$$entrypointannotation", "audienceoppo$$entrypointcompiler", "audienceoppo$$fakesmall", "audienceoppo$$framework", "audienceoppo$$liveannotation", "audienceoppo$$liveapi", "audienceoppo$$livecompiler", "audienceoppo$$livetemplate", "audienceoppo$$mainannotation", "audienceoppo$$mainapi", "audienceoppo$$maincompiler", "audienceoppo$$mpapi", "audienceoppo$$opensdk", "audienceoppo$$oppo", "audienceoppo$$oppoapi", "audienceoppo$$packageoppoaar", "audienceoppo$$plugin_ent_live_core", "audienceoppo$$pluginunionbase", "audienceoppo$$pluginunionchannelpk", "audienceoppo$$pluginunionlive", "audienceoppo$$pluginunionmain", "audienceoppo$$pluginunionpersonalcenter", "audienceoppo$$pull_to_refresh", "audienceoppo$$sdkwrapper", "audienceoppo$$svga_play", "audienceoppo$$unionsdk", "audienceoppo$$vivoapi", "audienceoppo$$yymobile_core"};
    public static final boolean IS_DEBUG_PACKAGE = false;
    /**
     * 值：1.0.16-3197-null
     */
    public static final String YYSDK_VER = "1.0.16-3197-null";
    /**
     * 值：20200117-3197-r322329a80e1b0b327b8a01653da322f7f80eacdc
     */
    public static final String BUILD = "20200117-3197-r322329a80e1b0b327b8a01653da322f7f80eacdc";
    /**
     * 值：5.91.1-SNAPSHOT
     */
    public static final String BASEAPI_VER = "5.91.1-SNAPSHOT";
    /**
     * 值：audienceoppo_1_feature
     */
    public static final String BRANCH = "audienceoppo_1_feature";
}
