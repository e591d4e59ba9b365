package app.config;

/** The value that a {@link app.speaker.CachedResultCallback} built with it hands back on lookup. */
public class Config {
}
