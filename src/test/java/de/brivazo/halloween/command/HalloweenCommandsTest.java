/*
 * Checks that adding or removing another player needs the .other permissions while one's own name
 * needs only the plain ones. Bob has none, Eve the plain ones and Ann the .other ones; Bob and Eve
 * are removed first so each add starts from absent.
 */
package de.brivazo.halloween.command;

import static de.brivazo.halloween.data.MyString.NOPERMISSION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.brivazo.halloween.PluginTest;
import de.brivazo.halloween.data.HalloweenData;

import org.junit.Test;

/** The permission branches of add and remove for others. */
public class HalloweenCommandsTest extends PluginTest {

    @Test
    public void othersNeedTheOtherPermissionsOwnNameDoesNot() throws Exception {
        start();
        HalloweenData data = plugin.getHalloweenData();
        run("join Bob", "join Eve halloween.player.add halloween.player.remove", "join Ann halloween.player.add.other "
                + "halloween.player.remove.other", "halloween remove Bob", "halloween remove Eve");
        // Echoed console lines starting with "> " are stripped, leaving Eve's no-permission
        // message as the only output.
        assertEquals("[to Eve] " + NOPERMISSION.colored() + "\n",
                run("as Eve halloween add Bob").replaceAll("> .*\n", ""));
        assertFalse(data.containsPlayer("Bob"));
        // Eve's own name in lower case still counts as her own.
        run("as Eve halloween add eve");
        assertTrue(data.containsPlayer("Eve"));
        run("as Ann halloween add Bob");
        assertTrue(data.containsPlayer("Bob"));
        run("as Eve halloween remove Eve", "as Ann halloween remove Bob");
        assertFalse(data.containsPlayer("Eve") || data.containsPlayer("Bob"));
    }
}
