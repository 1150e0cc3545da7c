/*
 * Groups the three message lists of one reply; follow and fankui carry typed payloads, while sys
 * uses the raw MessageRoot, so its data has no declared type.
 */
package com.garleria.base.entity;

import java.util.List;

/**
 * Reply of user/msg: system, follow (video updates) and feedback messages.
 */
public class MessageEntity {
    public List<MessageRoot> sys;
    public List<MessageRoot<VideoEntity>> follow;
    public List<MessageRoot<DataDTO>> fankui;

    public List<MessageRoot> getSys() {
        return sys;
    }

    public List<MessageRoot<VideoEntity>> getFollow() {
        return follow;
    }

    public List<MessageRoot<DataDTO>> getFankui() {
        return fankui;
    }
}
