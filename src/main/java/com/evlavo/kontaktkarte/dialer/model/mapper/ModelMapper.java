package com.evlavo.kontaktkarte.dialer.model.mapper;

/**
 * Converts one input object into one output object of another model type.
 */
public interface ModelMapper<I, O> {

    O map(I to);

}
