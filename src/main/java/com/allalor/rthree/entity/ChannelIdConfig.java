package com.allalor.rthree.entity;

import com.allalor.rthree.App;
import com.allalor.rthree.R;

public class ChannelIdConfig {
    /**
     * This build's channel (R.string.channel), sent to the server as channelId.
     */
    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
