/*
 * A text box that takes focus when a left-button release lands inside its bounds, appends each
 * released key's character to its input, and leaves drawing to a subclass through draw. Characters
 * are appended only if they appear in allowedChars, or unconditionally when that set is null or
 * empty, and typing stops once the length exceeds maxLimit. Holding backspace or delete sets a
 * volatile flag that run, executed on its own thread, polls to trim one character at a time: a 500
 * ms pause after the first deletion, then 50 ms between later ones. Edits from both threads lock
 * on the field itself.
 */
package net.brarevel.ge.gui;

import net.brarevel.ge.event.KeyListener;
import net.brarevel.ge.event.MouseListener;
import net.brarevel.ge.util.Box;

import org.lwjgl.input.Keyboard;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * A basic input field for inserting into GUIs
 */
public abstract class InputField extends Box implements MouseListener, KeyListener, Runnable {
    
    /**
     * Interrupted when a delete key is released so run wakes from its pause at once; skipped while
     * null.
     */
    private Thread fieldThread;
    
    /**
     * Ready-made sets for setAllowedChars; keyReleased tests each typed character against the
     * chosen string with contains.
     */
    public static final String CHARS_NUMBERS_ONLY         = "1234567890";
    public static final String CHARS_NUMBERS_AND_DECIMALS = "1234567890.";
    /**
     * Includes the space character, so spaces pass this filter.
     */
    public static final String CHARS_LETTERS_ONLY         = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz ";
    public static final String CHARS_GAME_CHAT            = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz 1234567890~`!@#$%^&*()=-+_{}|:<>?,./;'[] \"\\";
    
    /**
     * Null or empty means any character is accepted.
     */
    private String allowedChars;
    /**
     * Defaults to 25; appends are blocked once the input length exceeds this value.
     */
    private int    maxLimit = 25;
    
    /**
     * Volatile so the deletion thread and the event thread see each other's writes; the
     * read-modify-write edits still lock on this object.
     */
    private volatile String input;
    /**
     * hasFocus ends run's loop when false, deleteKeyDown drives deletion, and startedDeleting
     * selects the long first pause or the short repeat delay.
     */
    private volatile boolean hasFocus, deleteKeyDown, startedDeleting;
    
    /**
     * Milliseconds to wait after the first deleted character before repeating.
     */
    private static final int firstDeletePause = 500;
    /**
     * Milliseconds between repeated deletions once the first pause has passed.
     */
    private static final int deleteDelay      = 50;
    
    /**
     * Starts with an empty input, no character filter and the default limit of 25.
     */
    public InputField() {
        this.input = new String();
    }
    
    public InputField(String input) {
        this.input = input;
    }
    
    public InputField(String input, int maxLimit) {
        this.input = input;
        setMaximumCharacters(maxLimit);
    }
    
    public InputField(String input, int maxLimit, String allowedChars) {
        this.input = input;
        setMaximumCharacters(maxLimit);
        setAllowedChars(allowedChars);
    }
    
    /**
     * No limit is passed here, so the default of 25 applies.
     */
    public InputField(String input, float x, float y, float width, float height) {
        this.input = input;
        set(x,y,width,height);
    }
    
    public InputField(String input, float x, float y, float width, float height, int maxLimit, String allowedChars) {
        this.input = input;
        set(x,y,width,height);
        setMaximumCharacters(maxLimit);
        setAllowedChars(allowedChars);
    }
    
    /**
     * Hands the current input to the subclass's draw; the container argument is not used.
     */
    public final void render(GameContainer gc, Graphics g) {
        draw(g,input);
    }
    
    public abstract void draw(Graphics g, String input);
    
    /**
     * Set the field's input
     * @param input The string to set it to
     */
    public final void setInput(String input) {
        this.input = input;
    }
    
    /**
     * Get the current input
     * @return The input in the field
     */
    public final String getInput() {
        return input;
    }
    
    public final boolean hasFocus() {
        return hasFocus;
    }
    
    /**
     * Passing null or an empty string removes the filter.
     */
    public final void setAllowedChars(String characters) {
        this.allowedChars = characters;
    }
    
    public final void setMaximumCharacters(int limit) {
        this.maxLimit = limit;
    }
    
    public final int getMaximumLimit() {
        return maxLimit;
    }

    /**
     * Only records that a delete key went down; deletion happens in run, and text is appended on
     * release rather than press.
     */
    public void keyPressed(int key, char c) {
        if(!hasFocus) return;
        
        if(key == Keyboard.KEY_BACK || key == Keyboard.KEY_DELETE) {
            deleteKeyDown = true;
        }
    }
    
    /**
     * Synchronized so appends never interleave with run's trimming of the same string.
     */
    public synchronized void keyReleased(int key, char c) {
        if(!hasFocus) return;
        
        // Once over the limit, every key but a delete release is ignored here.
        if(input.length() > maxLimit && key != Keyboard.KEY_BACK && key != Keyboard.KEY_DELETE) return;
        
        // Releasing a delete key stops repetition and wakes a sleeping deletion thread.
        if(key == Keyboard.KEY_BACK || key == Keyboard.KEY_DELETE) {
            deleteKeyDown = false;
            if(fieldThread != null) fieldThread.interrupt();
            return;
        }
        
        if(allowedChars == null || allowedChars.isEmpty()) {
            this.input += c;
        } else {
            // contains on a one-character string tests whether c is in the allowed set.
            if(allowedChars.contains(""+c)) this.input += c;
        }
    }

    public void mouseMoved(int oldx, int oldy, int newx, int newy) {}
    
    public void mouseDragged(int oldx, int oldy, int newx, int newy) {}

    public void mousePressed(int button, int x, int y) {}
    
    /**
     * Only button 0 counts: a release inside the box focuses it, outside it unfocuses it, and
     * regaining focus resets startedDeleting so the next hold gets the long first pause.
     */
    public void mouseReleased(int button, int x, int y) {
        boolean wasUnfocused = !hasFocus;
        
        // Releases of other buttons leave focus unchanged.
        if(button != 0) return;
        
        hasFocus = hitTest(x,y);
        if(hasFocus && wasUnfocused) {
            startedDeleting = false;
        }
    }

    public void mouseWheelMoved(int change) {}
    
    // Threaded deletion while the delete key is held
    public void run() {
        // Spins without sleeping while no delete key is held, and returns as soon as focus is
        // lost.
        while(hasFocus) {
            if(deleteKeyDown) {
                synchronized(this) {
                    // Removes one character per pass; an empty input is left unchanged.
                    if(input.length() > 0) input = input.substring(0, input.length() - 1);
                }
                try {
                    // Example: delete held for 620 ms deletes at 0, 500, 550 and 600 ms, four
                    // characters, before the release interrupts the 50 ms sleep.
                    if(!startedDeleting) {
                        Thread.sleep(firstDeletePause);
                        startedDeleting = true;
                    } else {
                        Thread.sleep(deleteDelay);
                    }
                } catch(InterruptedException ie) {}
                // After the key is released, the next hold starts again with the long pause.
                startedDeleting = deleteKeyDown;
            }
        }
    }
}
