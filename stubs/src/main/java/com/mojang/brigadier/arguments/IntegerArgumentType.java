// Stand-in for brigadier's IntegerArgumentType (not the real class): a whole number within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Parses one word with Integer.parseInt and keeps both bounds inclusive, so integer(1, 10) takes 1
 * and 10 but throws on 0.
 */
public class IntegerArgumentType implements ArgumentType<Integer> {
	private final int minimum;
	private final int maximum;

	private IntegerArgumentType(int minimum, int maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static IntegerArgumentType integer(int min, int max) {
		return new IntegerArgumentType(min, max);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return context.getArgument(name, Integer.class);
	}

	@Override
	public Integer parse(String word) throws CommandSyntaxException {
		int value;
		try {
			value = Integer.parseInt(word);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Invalid integer '" + word + "'");
		}
		if (value < minimum)
			throw new CommandSyntaxException("Integer must not be less than " + minimum + ", found " + value);
		if (value > maximum)
			throw new CommandSyntaxException("Integer must not be more than " + maximum + ", found " + value);
		return value;
	}
}
