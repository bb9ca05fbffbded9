package com.alrerex.proxy.commons.model;

/**
 * Base class of the models that requests carry.
 */
public abstract class BaseModel {
}
