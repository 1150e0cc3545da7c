/*
 * A singleton that holds three message lists (system, follow and feedback) and persists each
 * through SPUtils as Gson JSON under its own key. The private constructor restores the lists when
 * getInstance is first used. Add methods flag incoming messages as new, put them at the front and
 * save; delete methods remove by equals and save. isHasNew scans all three lists. The stored JSON
 * only stays in step when changes go through these methods.
 */
package com.garleria.base.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.entity.DataDTO;
import com.garleria.base.entity.MessageRoot;
import com.garleria.base.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
    public List<MessageRoot> sys;
    public List<MessageRoot<VideoEntity>> follow;
    public List<MessageRoot<DataDTO>> fankui;
    /**
     * These are the storage keys, one per list; they are read in the constructor and written by
     * the matching refresh method.
     */
    public final String SYS = "SYS";
    public final String FOLLOW = "FOLLOW";
    public final String FANKUI = "FANKUI";

    /**
     * The static field is created when this holder is first touched, which happens on the first
     * getInstance call.
     */
    public static class INSTANCE {
        public static MessageManager MESSAGE_MANAGER = new MessageManager();
    }

    public static MessageManager getInstance() {
        return MessageManager.INSTANCE.MESSAGE_MANAGER;
    }

    public List<MessageRoot> getSys() {
        return sys;
    }

    public List<MessageRoot<VideoEntity>> getFollow() {
        return follow;
    }

    public List<MessageRoot<DataDTO>> getFankui() {
        return fankui;
    }

    /**
     * Null or empty input returns without writing. Otherwise the batch keeps its order at index 0:
     * existing [A,B] plus new [C,D] gives [C,D,A,B].
     */
    public void addSys(List<MessageRoot> msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        for (MessageRoot messageRoot : msg) {
            messageRoot.setNew(true);
        }
        sys.addAll(0, msg);
        refreshSys();
    }

    public void addFollow(List<MessageRoot<VideoEntity>> msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        for (MessageRoot messageRoot : msg) {
            messageRoot.setNew(true);
        }
        follow.addAll(0, msg);
        refreshFollow();
    }

    public void addFankui(List<MessageRoot<DataDTO>> msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        for (MessageRoot messageRoot : msg) {
            messageRoot.setNew(true);
        }
        fankui.addAll(0, msg);
        refreshFankui();
    }

    /**
     * remove uses equals and ignores messages that are absent, and the list is saved again even
     * when nothing was removed.
     */
    public void deleteSys(List<MessageRoot> msg) {
        for (MessageRoot messageRoot : msg) {
            sys.remove(messageRoot);
        }
        refreshSys();
    }

    public void deleteFollow(List<MessageRoot> msg) {
        for (MessageRoot messageRoot : msg) {
            follow.remove(messageRoot);
        }
        refreshFollow();
    }

    public void deleteFankui(List<MessageRoot> msg) {
        for (MessageRoot messageRoot : msg) {
            fankui.remove(messageRoot);
        }
        refreshFankui();
    }

    /**
     * The whole list is serialised and overwrites the stored value, so storage holds a snapshot of
     * the current in-memory state.
     */
    public void refreshSys() {
        Gson gson = new Gson();
        String json = gson.toJson(sys);
        SPUtils.getInstance().put(SYS, json);
    }

    public void refreshFollow() {
        Gson gson = new Gson();
        String json = gson.toJson(follow);
        SPUtils.getInstance().put(FOLLOW, json);
    }

    public void refreshFankui() {
        Gson gson = new Gson();
        String json = gson.toJson(fankui);
        SPUtils.getInstance().put(FANKUI, json);
    }


    /**
     * This returns at the first new message it finds, checking system, then follow, then feedback.
     * It gives false when all three lists are empty.
     */
    public boolean isHasNew() {
        for (MessageRoot messageRoot : sys) {
            if (messageRoot.isNew()) {
                return true;
            }
        }
        for (MessageRoot<VideoEntity> videoEntityMessageRoot : follow) {
            if (videoEntityMessageRoot.isNew()) {
                return true;
            }
        }
        for (MessageRoot<DataDTO> dataDTOMessageRoot : fankui) {
            if (dataDTOMessageRoot.isNew()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each key is read separately. An empty string gives a fresh list; otherwise Gson parses the
     * value with a generic type token so the elements are typed.
     */
    private MessageManager() {
        String sysJson = SPUtils.getInstance().getString(SYS);
        String followJson = SPUtils.getInstance().getString(FOLLOW);
        String fankuiJson = SPUtils.getInstance().getString(FANKUI);

        if (TextUtils.isEmpty(sysJson)) {
            sys = new ArrayList<>();
        } else {
            // System messages are parsed with the same DataDTO element type as feedback.
            sys = new Gson().fromJson(sysJson, new TypeToken<List<MessageRoot<DataDTO>>>() {
            }.getType());
        }

        if (TextUtils.isEmpty(followJson)) {
            follow = new ArrayList<>();
        } else {
            follow = new Gson().fromJson(followJson, new TypeToken<List<MessageRoot<VideoEntity>>>() {
            }.getType());
        }

        if (TextUtils.isEmpty(fankuiJson)) {
            fankui = new ArrayList<>();
        } else {
            fankui = new Gson().fromJson(fankuiJson, new TypeToken<List<MessageRoot<DataDTO>>>() {
            }.getType());
        }
    }
}
