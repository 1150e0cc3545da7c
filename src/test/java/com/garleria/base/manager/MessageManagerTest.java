/*
 * Checks MessageManager's system message list. Newer additions go to the front, the new flag is
 * raised and a null batch is accepted. A deletion must also still hold for a second instance.
 * Because the constructor is private, reflection builds each instance, and a second one can only
 * see what the first one saved. Utils.init is given the Robolectric application before any manager
 * is built.
 */
package com.garleria.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.entity.MessageRoot;

import java.lang.reflect.Constructor;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {

    /**
     * Calls the private no-argument constructor, so each call yields a fresh manager, which is how
     * the test imitates a process restart.
     */
    private static MessageManager restart() throws Exception {
        Constructor<MessageManager> constructor = MessageManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static MessageRoot message(int id) {
        MessageRoot root = new MessageRoot();
        root.id = id;
        return root;
    }

    @Test
    public void newMessagesGoFirstMarkedNewAndSurviveARestart() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        MessageManager manager = restart();
        // A freshly built manager with nothing added yet reports no new messages.
        assertFalse(manager.isHasNew());

        manager.addSys(Collections.singletonList(message(1)));
        manager.addSys(Collections.singletonList(message(2)));
        // A null batch must not throw and must leave the two messages already added in place.
        manager.addSys(null);
        assertTrue(manager.isHasNew());
        // Message 2 was added last, so it sits at index 0.
        assertEquals(2, manager.getSys().get(0).id);

        manager.deleteSys(Collections.singletonList(message(1)));
        // After message 1 is deleted, a new instance must hold only message 2, still marked new,
        // with the follow list untouched and empty.
        MessageManager again = restart();
        assertEquals(1, again.getSys().size());
        assertEquals(2, again.getSys().get(0).id);
        assertTrue(again.getSys().get(0).isNew());
        assertTrue(again.getFollow().isEmpty());
    }
}
