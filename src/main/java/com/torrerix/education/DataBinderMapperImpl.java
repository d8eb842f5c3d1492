/*
 * Declares an empty DataBinderMapper subclass that adds no layout mappings.
 */
package com.torrerix.education;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
