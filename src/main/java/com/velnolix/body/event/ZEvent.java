/*
 * One instance reaches every listener of its name in turn, so a field one listener changes is seen
 * by the later ones.
 */
package com.velnolix.body.event;

/**
 * An event raised by the game: its name, one object argument and a list of further arguments.
 */
public class ZEvent {
	public String name;
	public Object arg1;
	public Object[] args;

	public ZEvent(String name, Object arg1, Object... args) {
		this.name = name;
		this.arg1 = arg1;
		this.args = args;
	}
}
