/*
 * Lists three grouping modes: ungrouped, expandable groups and tabbed groups.
 */
package de.talnolor.app;

public enum GroupingMode {
	UNGROUPED,
	EXPANDABLE_GROUPS,
	TABBED_GROUPS
}
