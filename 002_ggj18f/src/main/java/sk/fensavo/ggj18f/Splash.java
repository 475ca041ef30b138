/*
 * Shows the splash image while loading one game image per update from the paths in Holder.links.
 * Once every path is loaded, it adds, initialises and enters the Game state with ID 1. Images are
 * appended in link order, so each Holder.images index matches its link index, and Game.init relies
 * on this.
 */
package sk.fensavo.ggj18f;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class Splash extends BasicGameState {
    private Main main;
    private Image splash;
    private int linkIndex = 0;
    private boolean ready = true;

    public Splash(Main main) {
        this.main = main;
    }

    @Override
    public int getID() {
        return 0;
    }

    @Override
    public void init(GameContainer gameContainer, StateBasedGame stateBasedGame) throws SlickException {
        splash = new Image("assets/splash.jpg");
    }

    @Override
    public void render(GameContainer gameContainer, StateBasedGame stateBasedGame, Graphics graphics) throws SlickException {
        splash.draw(0, 0, gameContainer.getWidth(), gameContainer.getHeight());
    }

    @Override
    public void update(GameContainer gameContainer, StateBasedGame stateBasedGame, int delta) throws SlickException {
        // Loading only one image per update lets the splash keep being drawn between loads.
        if(linkIndex < Holder.links.size()) {
            Holder.images.add(new Image(Holder.links.get(linkIndex)));
            linkIndex++;
        } else if (ready) {
            main.addState(new Game(main));
            // Game is added only now, after startup, so its init has to be called here by hand.
            main.getState(1).init(gameContainer, main);
            main.enterState(1);
        }
    }
}
