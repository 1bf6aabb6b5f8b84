/*
 * Assembles one MessageContainer and hands it out once. state is 0 without a name, 1 when named
 * and -1 after build. Only state 1 builds, so the no-argument builder can never build, and a
 * second build throws.
 */
package de.talnolor.app.config.messages;

public class ContainerBuilder {
	private MessageContainer container;
	private int state;

	protected ContainerBuilder() {
		container = new MessageContainer();
		state = 0;
	}

	protected ContainerBuilder(String name) {
		if (name == null)
			throw new IllegalArgumentException("name must not be null");
		container = new MessageContainer();
		container.key = name;
		state = 1;
	}

	public ContainerBuilder addTag(MessageTag tag) {
		container.tags.add(tag);
		return this;
	}

	public MessageContainer build() {
		if (state == 1) {
			state = -1;
			return container;
		} else if (state == -1) {
			throw new IllegalStateException("builder already built");
		} else {
			throw new IllegalStateException("builder has no name set");
		}
	}
}
