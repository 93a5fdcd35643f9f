/*
 * Groups constant values: page sizes 10, 20 and 50, three user string keys, and one first-run key.
 * Each group repeats its values in a nested Companion class. That class's single INSTANCE is also
 * exposed as the group's companion field, so callers can read either form.
 */
package com.teltavia.common_core.network.config;

import org.jetbrains.annotations.NotNull;

/**
 * @des 常量
 */
public interface Const {

    /**
     * 标准每页请求数量：默认值和枚举值
     */
    interface  PageSize{
        int SIZE_10 = 10;
        int SIZE_20 = 20;
        int SIZE_50 = 50;
        @NotNull
        Companion companion = Companion.INSTANCE;
        public final class Companion {
            public static final  Companion INSTANCE = new Companion();

            /**
             * These copies are not tied to the interface constants above, so a changed value must
             * be changed in both places.
             */
            public static final   int SIZE_10 = 10;
            public static final   int SIZE_20 = 20;
            public static final   int SIZE_50 = 50;

            /**
             * Private so that INSTANCE is the only Companion.
             */
            private Companion() {
            }

        }
    }

    interface User {
        @NotNull
        String TOKEN = "token";
        @NotNull
        String UDID = "udid";
        @NotNull
        String USERINFO = "userinfo";
        @NotNull
        Companion companion = Companion.INSTANCE;
        public final class Companion {
            public static final  Companion INSTANCE = new Companion();
            @NotNull
            public static final  String TOKEN = "token";
            @NotNull
            public static final  String UDID = "udid";
            @NotNull
            public static final  String USERINFO= "userinfo";

            private Companion() {
            }
        }
    }


    interface Auth {
        @NotNull
        String IS_FIRST_RUN = "isFirstRun";
        @NotNull
        Companion companion = Companion.INSTANCE;
        public final class Companion {
            public static final  Companion INSTANCE = new Companion();
            @NotNull
            public static final  String IS_FIRST_RUN = "isFirstRun";
            private Companion() {
            }
        }
    }

}
