/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldaro.internal.network.delayed;

public class RequestMetadata_$$ExternalSynthetic0 {
}
