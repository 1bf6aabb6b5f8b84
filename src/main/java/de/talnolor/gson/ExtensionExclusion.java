package de.talnolor.gson;

import de.talnolor.gson.annotations.Extension;

import java.util.Arrays;

/**
 * Skips every field whose {@link Extension} does not list the interface extension in use.
 * Installed by {@link GsonBuilder#setExtension(String)}, for writing and reading; fields
 * without the annotation belong to every extension.
 */
final class ExtensionExclusion implements ExclusionStrategy {

  private final String extension;

  ExtensionExclusion(String extension) {
    this.extension = extension;
  }

  @Override
  public boolean shouldSkipField(FieldAttributes field) {
    Extension annotation = field.getAnnotation(Extension.class);
    return annotation != null && !Arrays.asList(annotation.value()).contains(extension);
  }

  @Override
  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
