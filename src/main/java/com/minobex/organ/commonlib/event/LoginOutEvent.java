package com.minobex.organ.commonlib.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when the user logs out; carries the id of the outgoing teacher.
 */
public class LoginOutEvent {
    private final int userId;

    public LoginOutEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Only subscribers of the default bus receive this; a separately built EventBus never sees it.
     */
    public static void post(int userId) {
        EventBus.getDefault().post(new LoginOutEvent(userId));
    }
}
