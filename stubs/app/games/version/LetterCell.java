// Stand-in for Firebase's library version registrar (GlobalLibraryVersionRegistrar): only its type is used here.
package app.games.version;

public final class LetterCell {
}
