// Stand-in for brigadier's CommandDispatcher (not the real class): the registered command trees, and running a command line through them.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
		return command;
	}

	/**
	 * Walks the words of the line down the trees: at each step a literal child with that word, else an argument child
	 * (whose parse error is thrown), among the children the source is allowed to use; the last node's command runs.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> parsed = new HashMap<>();
		List<ArgumentBuilder<S, ?>> children = roots;
		ArgumentBuilder<S, ?> node = null;
		for (String word : input.trim().split(" +")) {
			ArgumentBuilder<S, ?> next = null;
			for (ArgumentBuilder<S, ?> child : children)
				if (child instanceof LiteralArgumentBuilder && child.getRequirement().test(source) && child.accepts(word, parsed))
					next = child;
			if (next == null)
				for (ArgumentBuilder<S, ?> child : children)
					if (!(child instanceof LiteralArgumentBuilder) && child.getRequirement().test(source) && child.accepts(word, parsed)) {
						next = child;
						break;
					}
			if (next == null)
				throw new CommandSyntaxException((node == null ? "Unknown command" : "Incorrect argument for command") + " at '" + word + "'");
			node = next;
			children = node.getArguments();
		}
		if (node == null || node.getCommand() == null)
			throw new CommandSyntaxException("Unknown or incomplete command");
		return node.getCommand().run(new CommandContext<>(source, parsed));
	}
}
