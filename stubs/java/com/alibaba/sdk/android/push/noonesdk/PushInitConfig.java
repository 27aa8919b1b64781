// Stand-in for Aliyun push: settings for PushServiceFactory.init.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

public class PushInitConfig {
    final Application application;
    final boolean disableChannelProcess;

    PushInitConfig(Builder builder) {
        application = builder.application;
        disableChannelProcess = builder.disableChannelProcess;
    }

    public static class Builder {
        Application application;
        boolean disableChannelProcess;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder disableChannelProcess(boolean disable) {
            disableChannelProcess = disable;
            return this;
        }

        public PushInitConfig build() {
            return new PushInitConfig(this);
        }
    }
}
