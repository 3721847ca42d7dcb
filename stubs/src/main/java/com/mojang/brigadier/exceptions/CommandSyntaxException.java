// Stand-in for brigadier's CommandSyntaxException (not the real class): a command line that does not parse or is not allowed.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
