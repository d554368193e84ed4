/*
 * Collects typed text for an input box. keyPressed appends allowed characters and collects Alt
 * digits, while poll applies repeating backspace, cursor blink and the pending Alt code. The Alt
 * digit buffer and flag are static, so digits typed in one instance can be flushed into another's
 * text by whichever instance polls next. Nothing is added past maxLength.
 */
package net.brarevel.fault.ui;

import net.brarevel.fault.Engine;
import net.brarevel.ge.event.KeyListener;

import org.newdawn.slick.Input;

public class TextInput implements KeyListener {
    /**
     * A backslash is absent from this list, so it cannot be typed directly.
     */
    public char[] allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()`~-_+=[]}{|;:'\",.<>?/\u0190\u0191".toCharArray();
    /**
     * Text input state; the Alt code fields are static and so shared by every instance.
     */
    private String text = new String();
    public boolean active = false;
    public int maxLength = 50;
    
    private boolean backspaceHeld = false;
    private long nextBackspaceTime = 0;
    private static int backspaceDelay = 125;
    
    private String cursor = "";
    private long nextCursorBlink;
    
    /**
     * Up to five collected digits, in order, with -1 marking an empty slot.
     */
    private static int[] altDigits = {-1, -1, -1, -1, -1};
    private static boolean altHeld = false;
    private static String altCode;
    
    public void poll(Input input) {
	this.backspaceDelay = 125;
	/* Digits typed while left Alt is held are collected.
	 * When Alt is released, they are inserted as a character code. */
	this.altHeld = input.isKeyDown(Input.KEY_LMENU);
	// On Alt release, the digits are joined and parsed. Digits 6 and 5 give "65", and the
	// character with code 65 is appended. The buffer clears even when inactive or full.
	if (!this.altHeld && this.altDigits[0] != -1) {
	    this.altCode = "";
	    for (int i = 0; i < this.altDigits.length; i++) {
		if (this.altDigits[i] != -1) {
		    this.altCode += this.altDigits[i];
		    this.altDigits[i] = -1;
		}
	    }
	    if (this.active && this.text.length() < this.maxLength)
		this.text += (char) Integer.parseInt(this.altCode);
	}
	// Delete and Backspace both remove from the end of the text.
	if (input.isKeyDown(Input.KEY_DELETE) || input.isKeyDown(Input.KEY_BACK))
	    this.backspaceHeld = true;
	else
	    this.backspaceHeld = false;
	
	// While held, a character is erased every backspaceDelay milliseconds. Reaching empty sets the
	// next time to 0, so the next press acts at once.
	if (this.active && this.backspaceHeld && this.nextBackspaceTime <= System.currentTimeMillis()) {
	    if (this.text.length() > 0) {
		this.text = this.text.substring(0, this.text.length()-1);
		this.nextBackspaceTime = System.currentTimeMillis() + this.backspaceDelay;
	    } else {
		this.nextBackspaceTime = 0;
	    }
	}
	if (this.active) {
	    // The cursor toggles between "|" and empty every 500 milliseconds while active.
	    if (this.nextCursorBlink <= System.currentTimeMillis()) {
		if (this.cursor.isEmpty()) this.cursor = "|";
		    else this.cursor = "";
		this.nextCursorBlink = System.currentTimeMillis() + 500;
	    }
	} else
	    this.cursor = "";
    }
    
    @Override
    public void keyPressed(int key, char c) {
	if (!this.active || this.text == null)
	    return;
	// At maxLength, the key is swallowed, and no Alt digit is collected either.
	if (this.text != null && text.length() >= this.maxLength) {
	    Engine.clearKeyRecords();
	    return;
	}
	// Space is not in allowedChars, so it is added only here and never twice.
	if (key == Input.KEY_SPACE)
	    this.text += " ";
	
	for (int i = 0, len = this.allowedChars.length; i < len; i++) {
	    if (this.allowedChars[i] == c) {
		this.text += c;
		break;
	    }
	}
	if (this.altHeld) {
	    /* Map the pressed key to a digit of the character code. */
	    int digit = -1;
	    // Navigation keys map to digits by their positions on a numeric keypad, for example Home
	    // to 7 and Up to 8. Unmapped keys give -1 and leave the buffer unchanged.
	    switch (key) {
		case Input.KEY_EQUALS:	    digit = 5; break;
		case Input.KEY_HOME:	    digit = 7; break;
		case Input.KEY_UP:	    digit = 8; break;
		case Input.KEY_PRIOR:	    digit = 9; break;
		case Input.KEY_LEFT:	    digit = 4; break;
		case Input.KEY_RIGHT:	    digit = 6; break;
		case Input.KEY_END:	    digit = 1; break;
		case Input.KEY_DOWN:	    digit = 2; break;
		case Input.KEY_NEXT:	    digit = 3; break;
		case Input.KEY_INSERT:	    digit = 0; break;
		default: break;
	    }
	    // A digit fills the first empty slot, and a sixth digit is dropped.
	    for (int i = 0; i < this.altDigits.length; i++)
		if (this.altDigits[i] == -1) {
		    this.altDigits[i] = digit;
		    break;
		}
	}
	Engine.clearKeyRecords();
    }
    @Override
    public void keyReleased(int key, char c) {
    }
    public String getDisplayText() {
	return this.text + this.cursor;
    }
    public String getText() { return this.text; }
    /**
     * The active flag is left unchanged.
     */
    public void clear() { this.text = ""; }
}
