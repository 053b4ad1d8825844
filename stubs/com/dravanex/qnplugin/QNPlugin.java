package com.dravanex.qnplugin;

import android.content.Context;

/**
 * Stand-in for the maker's core plugin. The app makes it and initialises it with a context and
 * its docker secret key; until then isInit() is false.
 */
public class QNPlugin {
    private Context context;
    private String dockerSecretKey;
    private boolean init;

    public void init(Context context, String dockerSecretKey) {
        this.context = context;
        this.dockerSecretKey = dockerSecretKey;
        this.init = true;
    }

    public boolean isInit() {
        return init;
    }

    public Context getContext() {
        return context;
    }

    public String getDockerSecretKey() {
        return dockerSecretKey;
    }
}
