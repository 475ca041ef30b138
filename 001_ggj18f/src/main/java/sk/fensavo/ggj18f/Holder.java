/*
 * Static lists shared between states: Splash fills images from links, and Game reads images.
 */
package sk.fensavo.ggj18f;

import java.util.Vector;

import org.newdawn.slick.Image;

public class Holder {

    public static Vector<String> links = new Vector<String>();
    public static Vector<Image> images = new Vector<Image>();

}
