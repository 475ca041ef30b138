/*
 * Holds two JUnit tests of the game. The first starts a real container on a worker thread, waits
 * up to 30 seconds for state 1, and checks that there is one image per queued link. The second
 * drives Game.update by hand with a fixed randX and mouse position. It traps System.exit through a
 * SecurityManager to show that a rocket outside the gap ends the game.
 */
package sk.fensavo.ggj18f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Test;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.SlickException;

public class GameTest {

    @Test
    public void startLoadsEveryLinkAndEntersGame() throws Exception {
        Main main = new Main();
        AppGameContainer container = new AppGameContainer(main);
        // With setForceExit(false), container.exit() does not end the JVM, so this thread can
        // still reach its assertions.
        container.setForceExit(false);
        Thread thread = new Thread(() -> {
            try {
                container.start();
            } catch (SlickException e) {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        long end = System.currentTimeMillis() + 30000;
        // Polls every 50 ms; on timeout the loop ends anyway and the assertEquals below reports
        // the failure.
        while (main.getCurrentStateID() != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        container.exit();
        thread.join(10000);
        assertEquals(1, main.getCurrentStateID());
        assertFalse(Holder.links.isEmpty());
        assertEquals(Holder.links.size(), Holder.images.size());
    }

    @Test
    public void rocketInGapGoesOnAndOutsideEndsGame() throws Exception {
        Main main = new Main();
        AppGameContainer container = new AppGameContainer(main, 700, 600, false);
        Game game = new Game(main);
        Field randX = Game.class.getDeclaredField("randX");
        randX.setAccessible(true);
        // Permits everything except exit, which becomes a SecurityException carrying the status,
        // so a game-ending exit is caught instead of stopping the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            randX.setInt(game, -1);
            update(game, container, 667, 15);
            assertNotEquals(-1, randX.getInt(game));
            // Puts the mouse at randX*100+50, for example 250 when randX is 2.
            game.mouseMoved(0, 0, randX.getInt(game) * 100 + 50, 0);
            update(game, container, 416, 50);
            randX.setInt(game, 3);
            // With randX 3 the matching x would be 3*100+50 = 350, so x 250 is the case the test
            // treats as outside the gap.
            game.mouseMoved(0, 0, 250, 0);
            try {
                update(game, container, 217, 50);
                fail("the game went on with the rocket outside the gap");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            // Restoring null in finally keeps the exit-trapping manager out of later tests, even
            // when an assertion fails.
            System.setSecurityManager(null);
        }
    }

    private void update(Game game, AppGameContainer container, int times, int delta) throws SlickException {
        for (int i = 0; i < times; i++) {
            game.update(container, game.main, delta);
        }
    }
}
