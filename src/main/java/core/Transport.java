/*
 * The only way of sending; ServerConfig.Builder starts with DEFAULT.
 */
package core;

/**
 * How RPC requests travel: DEFAULT is HTTP POST of the serialized request.
 */
public enum Transport {
    DEFAULT
}
