// Stand-in for the 2D engine's TargetSelector (no registry serves the engine): calls a named public method by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String selector;
	private final Object[] args;

	/** selector is a method name with its parameter types, e.g. "onUpdate(float)". */
	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
		this.args = args == null ? new Object[0] : args;
	}

	/** Calls the target's public method with the selector's name and parameter count. */
	public void invoke() {
		int open = selector.indexOf('(');
		String name = open < 0 ? selector : selector.substring(0, open).trim();
		String params = open < 0 ? "" : selector.substring(open + 1, selector.lastIndexOf(')')).trim();
		int count = params.isEmpty() ? 0 : params.split(",").length;
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == count) {
				try {
					m.invoke(target, args);
					return;
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					if (cause instanceof RuntimeException) throw (RuntimeException) cause;
					if (cause instanceof Error) throw (Error) cause;
					throw new RuntimeException(cause);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new RuntimeException(new NoSuchMethodException(target.getClass().getName() + "." + selector));
	}
}
