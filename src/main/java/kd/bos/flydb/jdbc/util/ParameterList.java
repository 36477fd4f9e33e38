/*
 * Stores a prepared statement's parameters in a fixed array sized at construction; get and set
 * address slots directly.
 */
package kd.bos.flydb.jdbc.util;

import kd.bos.flydb.jdbc.util.parameter.Parameter;

/**
 * description: The parameters of a prepared statement, 0-based
 */
public final class ParameterList {
    private final Parameter[] parameters;

    public ParameterList(int count) {
        this.parameters = new Parameter[count];
    }

    /**
     * An unset slot yields null.
     */
    public Parameter get(int index) {
        return parameters[index];
    }

    public void set(int index, Parameter parameter) {
        parameters[index] = parameter;
    }
}
