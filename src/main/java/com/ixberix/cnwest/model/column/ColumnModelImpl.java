/*
 * Carries no members of its own; it only gives `IColumnModel` a concrete type to create.
 */
package com.ixberix.cnwest.model.column;

public class ColumnModelImpl implements IColumnModel {
}
