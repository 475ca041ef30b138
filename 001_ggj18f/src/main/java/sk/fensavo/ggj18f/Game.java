/*
 * Game state that runs repeated rounds: the rocket follows the mouse horizontally, and a countdown
 * timer drives each round. When the timer crosses zero, a random column is chosen and a cycling
 * sign is drawn above it. Five seconds later the sign is hidden and a row of dashes with a gap at
 * that column descends. When the row nears the bottom, the round resets, and the program exits if
 * the rocket lies outside the gap.
 */
package sk.fensavo.ggj18f;

import java.util.Random;
import java.util.Vector;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.InputListener;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class Game extends BasicGameState implements InputListener {

    private Image rocket;
    private Vector<Image> signs = new Vector<Image>();

    private int x = 0;
    /**
     * Milliseconds left before the sign appears; it keeps counting below zero to time the sign
     * phase.
     */
    private int timer = 10000;
    Main main;

    private boolean showSign = false;
    private boolean showLine = false;

    private float lineY = 0;

    /**
     * Gap column for the round, from 0 to 6, chosen when the timer crosses zero.
     */
    private int randX;

    Game(Main main) {
        this.main = main;
    }

    @Override
    public int getID() {
        return 1;
    }

    @Override
    public void init(GameContainer gameContainer, StateBasedGame stateBasedGame) throws SlickException {
        rocket = Holder.images.get(0).getScaledCopy(0.25f);
        signs.add(Holder.images.get(1).getScaledCopy(0.1f));
        signs.add(Holder.images.get(2).getScaledCopy(0.1f));
        signs.add(Holder.images.get(3).getScaledCopy(0.1f));
        signs.add(Holder.images.get(4).getScaledCopy(0.1f));

        gameContainer.getGraphics().setBackground(Color.white);

        gameContainer.setMaximumLogicUpdateInterval(50);
    }

    @Override
    public void render(GameContainer gameContainer, StateBasedGame stateBasedGame, Graphics graphics) throws SlickException {

        // Images are loaded lazily if init has not yet filled them.
        if (rocket == null) {
            init(gameContainer, main);
        }

        rocket.drawCentered(x, gameContainer.getHeight() * 0.75f);

        if (showSign) {
            // Changes image every 100 ms; for timer -250, abs(-2) % 4 picks index 2.
            signs.get(Math.abs(timer / 100) % signs.size()).drawCentered((randX + 1) * (gameContainer.getWidth() / 8), 20);
        }

        if (showLine) {
            for (int i = 0; i < 8; i++) {
                graphics.setColor(Color.black);
                if (i != randX)
                    graphics.drawString("________", i * (gameContainer.getWidth() / 7), lineY);
            }
        }

    }

    @Override
    public void update(GameContainer gameContainer, StateBasedGame stateBasedGame, int delta) throws SlickException {
        timer -= delta;

        // True only on the one update where the timer passes from positive to zero or below (30
        // minus delta 50 gives -20, and -20 + 50 > 0), so randX is picked once per round.
        if (timer <= 0 && timer + delta > 0) {
            showSign = true;
            randX = new Random().nextInt(7);
            System.out.println("a");
        }
        // Five seconds after the sign appears, the line starts moving down 5 pixels per update.
        if (timer < -5000) {
            showSign = false;
            showLine = true;
            lineY += 5f;
        }

        if (lineY > gameContainer.getHeight() - 20) {
            showLine = false;
            lineY = 0;
            timer = 10000;

            // With width 700 and randX 3, the rocket must be between 300 and 400 to survive.
            if (randX * (gameContainer.getWidth()/7) > x || (randX + 1) * (gameContainer.getWidth()/7) < x)
                System.exit(0);

        }
    }

    @Override
    public void mouseMoved(int oldx, int oldy, int newx, int newy) {
        super.mouseMoved(oldx, oldy, newx, newy);
        // Only the horizontal mouse position steers the rocket.
        x = newx;
    }
}
