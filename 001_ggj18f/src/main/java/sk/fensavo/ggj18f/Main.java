/*
 * Starts a Slick2D state-based game titled ggj18f. main wraps it in an AppGameContainer, and
 * initStatesList queues five asset paths in Holder.links before it registers a Splash state as the
 * first state.
 */
package sk.fensavo.ggj18f;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

public class Main extends StateBasedGame {

    public Main() {
        super("ggj18f");
    }

    @Override
    public void initStatesList(GameContainer gameContainer) throws SlickException {
        Holder.links.add("assets/rocket.png");
        Holder.links.add("assets/sign1.png");
        Holder.links.add("assets/sign2.png");
        Holder.links.add("assets/sign3.png");
        Holder.links.add("assets/sign4.png");
        addState(new Splash(this));
    }

    public static void main(String[] args) throws SlickException {
        new AppGameContainer(new Main()).start();
    }
}
