/*
 * Stand-in for a second ad service's SDK (an ad service, not rebuilt): the splash ad's settings;
 * each setter of p.a returns it, and p.f lists the themes.
 */
package com.startapp.android.publish;

public class p {
    public static class a {
        public a a(f theme) {
            return this;
        }

        public a a(int logo) {
            return this;
        }

        public a a(String title) {
            return this;
        }
    }

    public enum f {
        GLOOMY
    }
}
