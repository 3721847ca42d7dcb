// Stand-in for brigadier's BoolArgumentType (not the real class): true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Turns one word into a boolean: only exact true or false parse.
 */
public class BoolArgumentType implements ArgumentType<Boolean> {
	public static BoolArgumentType bool() {
		return new BoolArgumentType();
	}

	public static boolean getBool(CommandContext<?> context, String name) {
		return context.getArgument(name, Boolean.class);
	}

	@Override
	public Boolean parse(String word) throws CommandSyntaxException {
		if (word.equals("true"))
			return true;
		if (word.equals("false"))
			return false;
		throw new CommandSyntaxException("Invalid boolean, expected true or false but found '" + word + "'");
	}
}
