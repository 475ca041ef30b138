/*
 * Runs the play round: the rocket follows the mouse horizontally, and each cycle a countdown leads
 * to a warning and then a falling row of line segments with one gap. update moves a millisecond
 * timer through three phases (wait, warning, falling row) and sets the flags that render reads.
 * randX is picked once per cycle and sets the warning position, the gap in the row and the
 * survival check. The images come from Holder.images, which must hold at least five entries before
 * init runs.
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
    private Vector<Image> warnImages = new Vector<Image>();
    private int rocketX = 0;
    /**
     * Milliseconds left before the warning appears. It goes negative during the warning and is set
     * back to 10000 after each row has fallen.
     */
    private int timer = 10000;
    Main main;
    private boolean showWarning = false;
    private boolean showLines = false;
    private float lineY = 0;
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
        warnImages.add(Holder.images.get(1).getScaledCopy(0.1f));
        warnImages.add(Holder.images.get(2).getScaledCopy(0.1f));
        warnImages.add(Holder.images.get(3).getScaledCopy(0.1f));
        warnImages.add(Holder.images.get(4).getScaledCopy(0.1f));
        gameContainer.getGraphics().setBackground(Color.white);
        // With this limit, Slick splits long frames into logic steps of at most 50 ms, so the
        // 5-pixel fall per update stays bounded.
        gameContainer.setMaximumLogicUpdateInterval(50);
    }

    @Override
    public void render(GameContainer gameContainer, StateBasedGame stateBasedGame, Graphics graphics) throws SlickException {
        // Covers render running before init has loaded the images. Main is passed in as the
        // state-based game.
        if(rocket == null) {
            init(gameContainer, main);
        }
        rocket.drawCentered(rocketX, gameContainer.getHeight() * 0.75f);
        if(showWarning) {
            // Switches warning frames every 100 ms. The timer is negative here, so abs is needed:
            // at timer -250, abs(-2) % 4 selects frame 2.
            warnImages.get(Math.abs(timer/100) % warnImages.size()).drawCentered((randX + 1) * (gameContainer.getWidth() / 8), 20);
        }
        if(showLines) {
            for (int i = 0; i < 8; i++) {
                graphics.setColor(Color.black);
                if (i != randX) {
                    graphics.drawString("________", i * (gameContainer.getWidth() / 7), lineY);
                }
            }
        }
    }

    @Override
    public void update(GameContainer gameContainer, StateBasedGame stateBasedGame, int delta) throws SlickException {
        timer -= delta;
        // This is true only on the one update where timer crosses from positive to zero or below.
        // That way randX, from 0 to 6, is chosen once per cycle.
        if(timer <= 0 && timer + delta > 0) {
            showWarning = true;
            randX = new Random().nextInt(7);
            System.out.println("a");
        }
        // Five seconds after the warning starts, the row falls 5 pixels on each update.
        if(timer < -5000) {
            showWarning = false;
            showLines = true;
            lineY += 5;
        }
        if(lineY > gameContainer.getHeight() - 20) {
            showLines = false;
            lineY = 0;
            timer = 10000;
            // The rocket survives only inside the gap column. For example, with width 700 and
            // randX 3 the gap spans 300 to 400, so rocketX 350 plays on and rocketX 250 exits the
            // program.
            if(randX * (gameContainer.getWidth() / 7) > rocketX ||
                 (randX + 1) * (gameContainer.getWidth() / 7) < rocketX) {
                System.exit(0);
            }
        }
    }

    @Override
    public void mouseMoved(int oldx, int oldy, int newx, int newy) {
        super.mouseMoved(oldx, oldy, newx, newy);
        rocketX = newx;
    }
}
