package com.norledor.data;

/**
 * Declares no members or annotations, so it adds no bindings itself.
 */
public final class App_ComponentTreeDeps {
}
