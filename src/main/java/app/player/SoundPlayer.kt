package app.player

/** A player of the voice sound files that stand in for the speech engine. */
interface SoundPlayer
