/*
 * Builds and fills insert-or-replace statements for Room, one table per adapter, with the integer
 * type fixed at construction choosing both the SQL text and how an entity's getters are bound.
 * Types 0 to 10 cover the label table and ten element tables, and any other value targets
 * label_group. createQuery and bind must agree on the type, because bind casts the untyped entity
 * to the class for that table and fills placeholders in the exact order of the column list.
 * Element tables list their own columns first, then a shared block of ten columns from id to
 * create_time.
 */
package com.torvevel.tplprinter.label.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvevel.tplprinter.label.database.entity.BarcodeElementEntity;
import com.torvevel.tplprinter.label.database.entity.BorderElementEntity;
import com.torvevel.tplprinter.label.database.entity.GraphElementEntity;
import com.torvevel.tplprinter.label.database.entity.ImageElementEntity;
import com.torvevel.tplprinter.label.database.entity.LabelEntity;
import com.torvevel.tplprinter.label.database.entity.LabelGroupEntity;
import com.torvevel.tplprinter.label.database.entity.LineElementEntity;
import com.torvevel.tplprinter.label.database.entity.MaterialElementEntity;
import com.torvevel.tplprinter.label.database.entity.QrCodeElementEntity;
import com.torvevel.tplprinter.label.database.entity.TableElementEntity;
import com.torvevel.tplprinter.label.database.entity.TextElementEntity;
import com.torvevel.tplprinter.label.database.entity.TimeElementEntity;

/**
 * Insert-or-replace adapter shared by the label and element tables; the type picks the table.
 */
public final class LabelEntityInsertionAdapter
    extends EntityInsertionAdapter<Object> {
  /**
   * Fixed for the adapter's life and used to select the same branch in both createQuery and bind,
   * so one instance only ever writes one table.
   */
  public final int type;

  /**
   * The type is not checked here; a value outside 0 to 10 falls through to the label_group branch
   * in both methods.
   */
  public LabelEntityInsertionAdapter(@NonNull final RoomDatabase database,
      final int type) {
    super(database);
    this.type = type;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // Room compiles this text once and reuses the statement for later inserts through the same
    // adapter, so the string returned for a given type must not change.
    switch (type) {
      case 0:
        // Twelve placeholders, matched one to one by the twelve bind calls in case 0 of bind.
        return "INSERT OR REPLACE INTO `label` (`id`,`group_id`,`index`,`width`,`height`,`background_path`,`preview_path`,`create_time`,`area_x`,`area_y`,`area_width`,`area_height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      case 1:
        return "INSERT OR REPLACE INTO `border_element` (`image_path`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      case 2:
        // 26 placeholders: 16 text-specific columns followed by the shared ten-column block, which
        // is why the id lands at index 17 in bind.
        return "INSERT OR REPLACE INTO `text_element` (`text`,`text_size`,`char_space`,`line_space`,`align`,`is_bold`,`is_italic`,`is_underline`,`is_strikethrough`,`is_invert`,`typeface`,`prefix`,`suffix`,`start_value`,`step_value`,`serial_num_length`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 3:
        return "INSERT OR REPLACE INTO `image_element` (`image_path`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      case 4:
        return "INSERT OR REPLACE INTO `material_element` (`material_path`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      case 5:
        return "INSERT OR REPLACE INTO `graph_element` (`graph_type`,`line_width`,`dash_intervals_json`,`corner_radius`,`is_fill`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 6:
        return "INSERT OR REPLACE INTO `line_element` (`line_width`,`dash_intervals_json`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      case 7:
        return "INSERT OR REPLACE INTO `barcode_element` (`format`,`content`,`text_position`,`text_align`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 8:
        return "INSERT OR REPLACE INTO `qr_code_element` (`format`,`content`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      case 9:
        return "INSERT OR REPLACE INTO `time_element` (`format`,`timestamp`,`text_size`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 10:
        // 24 placeholders: 14 table-specific columns plus the shared block, which puts the id at
        // index 15.
        return "INSERT OR REPLACE INTO `table_element` (`row_count`,`col_count`,`line_width`,`dash_intervals_json`,`text_size`,`word_space`,`line_space`,`align`,`is_bold`,`is_italic`,`is_underline`,`is_strikethrough`,`content_json`,`non_auto_break_json`,`id`,`group_id`,`label_id`,`index`,`left`,`top`,`width`,`height`,`degree`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // Reached for type 11, as used by the group DAO, and for every other unmatched value.
      default:
        return "INSERT OR REPLACE INTO `label_group` (`id`,`save_type`,`group_name`,`group_type`,`label_count`,`col_distance`,`is_repeat`,`create_time`) VALUES (?,?,?,?,?,?,?,?)";
    }
  }

  /**
   * Fills placeholders by 1-based index, and each index must line up with the column list
   * createQuery returns for the same type. An entity of a class other than the one the type
   * expects throws ClassCastException at the cast. Nullable values go through an explicit null
   * branch because the bind methods take primitives or strings, while non-null fields are bound
   * directly.
   */
  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Object entity) {
    switch (type) {
      case 0:
        // Label rows bind the id first, then the group id and index as longs and the sizes as
        // doubles.
        final LabelEntity labelEntity = (LabelEntity) entity;
        // A null id is bound as SQL NULL, so the row can receive a database-assigned key when id
        // is an integer primary key. A set id makes INSERT OR REPLACE overwrite any row that
        // already has that key.
        if (labelEntity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, labelEntity.getId());
        }
        statement.bindLong(2, labelEntity.getGroupId());
        statement.bindLong(3, labelEntity.getIndex());
        // The float width and height are widened to double by bindDouble; the widening is exact,
        // so 40.5f is stored as 40.5.
        statement.bindDouble(4, labelEntity.getWidth());
        statement.bindDouble(5, labelEntity.getHeight());
        if (labelEntity.getBackgroundPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, labelEntity.getBackgroundPath());
        }
        // Bound without a null branch, so the preview path is expected to be present, unlike the
        // background path above.
        statement.bindString(7, labelEntity.getPreviewPath());
        statement.bindLong(8, labelEntity.getCreateTime());
        // The four area values are nullable boxed floats. Each one is unboxed and widened to
        // double, so 12.5f is stored as 12.5, and a missing value stays NULL rather than becoming
        // 0.
        if (labelEntity.getAreaX() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, labelEntity.getAreaX().floatValue());
        }
        if (labelEntity.getAreaY() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, labelEntity.getAreaY().floatValue());
        }
        if (labelEntity.getAreaWidth() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, labelEntity.getAreaWidth().floatValue());
        }
        if (labelEntity.getAreaHeight() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, labelEntity.getAreaHeight().floatValue());
        }
        break;
      case 1:
        // Border, image and material rows share one layout: a single path column first, then the
        // shared block, which starts with the id at index 2.
        final BorderElementEntity border = (BorderElementEntity) entity;
        statement.bindString(1, border.getImagePath());
        if (border.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, border.getId());
        }
        statement.bindLong(3, border.getGroupId());
        statement.bindLong(4, border.getLabelId());
        statement.bindLong(5, border.getIndex());
        statement.bindDouble(6, border.getLeft());
        statement.bindDouble(7, border.getTop());
        statement.bindDouble(8, border.getWidth());
        statement.bindDouble(9, border.getHeight());
        statement.bindDouble(10, border.getDegree());
        statement.bindLong(11, border.getCreateTime());
        break;
      case 2:
        final TextElementEntity element = (TextElementEntity) entity;
        // The text is bound directly; typeface, prefix and suffix below are the nullable strings.
        statement.bindString(1, element.getText());
        statement.bindDouble(2, element.getTextSize());
        statement.bindDouble(3, element.getCharSpace());
        statement.bindDouble(4, element.getLineSpace());
        statement.bindLong(5, element.getAlign());
        // Booleans are stored as integers, 1 for true and 0 for false.
        statement.bindLong(6, element.isBold() ? 1L : 0L);
        statement.bindLong(7, element.isItalic() ? 1L : 0L);
        statement.bindLong(8, element.isUnderline() ? 1L : 0L);
        statement.bindLong(9, element.isStrikethrough() ? 1L : 0L);
        statement.bindLong(10, element.isInvert() ? 1L : 0L);
        if (element.getTypeface() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, element.getTypeface());
        }
        if (element.getPrefix() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, element.getPrefix());
        }
        if (element.getSuffix() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, element.getSuffix());
        }
        // Start and step values are nullable. Each is unboxed to int and widened to long, so a
        // missing value stays NULL instead of reading back as 0.
        if (element.getStartValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, element.getStartValue().intValue());
        }
        if (element.getStepValue() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, element.getStepValue().intValue());
        }
        // The serial number length is a primitive and is bound with no NULL case.
        statement.bindLong(16, element.getSerialNumLength());
        if (element.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, element.getId());
        }
        statement.bindLong(18, element.getGroupId());
        statement.bindLong(19, element.getLabelId());
        statement.bindLong(20, element.getIndex());
        statement.bindDouble(21, element.getLeft());
        statement.bindDouble(22, element.getTop());
        statement.bindDouble(23, element.getWidth());
        statement.bindDouble(24, element.getHeight());
        statement.bindDouble(25, element.getDegree());
        statement.bindLong(26, element.getCreateTime());
        break;
      case 3:
        final ImageElementEntity image = (ImageElementEntity) entity;
        // The image path is bound directly with no NULL case, as is the material path in the next
        // branch.
        statement.bindString(1, image.getImagePath());
        if (image.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, image.getId());
        }
        statement.bindLong(3, image.getGroupId());
        statement.bindLong(4, image.getLabelId());
        statement.bindLong(5, image.getIndex());
        statement.bindDouble(6, image.getLeft());
        statement.bindDouble(7, image.getTop());
        statement.bindDouble(8, image.getWidth());
        statement.bindDouble(9, image.getHeight());
        statement.bindDouble(10, image.getDegree());
        statement.bindLong(11, image.getCreateTime());
        break;
      case 4:
        final MaterialElementEntity material = (MaterialElementEntity) entity;
        statement.bindString(1, material.getMaterialPath());
        if (material.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, material.getId());
        }
        statement.bindLong(3, material.getGroupId());
        statement.bindLong(4, material.getLabelId());
        statement.bindLong(5, material.getIndex());
        statement.bindDouble(6, material.getLeft());
        statement.bindDouble(7, material.getTop());
        statement.bindDouble(8, material.getWidth());
        statement.bindDouble(9, material.getHeight());
        statement.bindDouble(10, material.getDegree());
        statement.bindLong(11, material.getCreateTime());
        break;
      case 5:
        // Graph rows carry five columns of their own before the shared block, so the id sits at
        // index 6; the dash intervals are a JSON string that may be NULL.
        final GraphElementEntity element2 = (GraphElementEntity) entity;
        statement.bindLong(1, element2.getGraphType());
        statement.bindDouble(2, element2.getLineWidth());
        if (element2.getDashIntervalsJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, element2.getDashIntervalsJson());
        }
        statement.bindDouble(4, element2.getCornerRadius());
        statement.bindLong(5, element2.isFill() ? 1L : 0L);
        if (element2.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, element2.getId());
        }
        statement.bindLong(7, element2.getGroupId());
        statement.bindLong(8, element2.getLabelId());
        statement.bindLong(9, element2.getIndex());
        statement.bindDouble(10, element2.getLeft());
        statement.bindDouble(11, element2.getTop());
        statement.bindDouble(12, element2.getWidth());
        statement.bindDouble(13, element2.getHeight());
        statement.bindDouble(14, element2.getDegree());
        statement.bindLong(15, element2.getCreateTime());
        break;
      case 6:
        // Line rows have two columns of their own, width and dash intervals, so the id moves to
        // index 3.
        final LineElementEntity element3 = (LineElementEntity) entity;
        statement.bindDouble(1, element3.getLineWidth());
        if (element3.getDashIntervalsJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, element3.getDashIntervalsJson());
        }
        if (element3.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, element3.getId());
        }
        statement.bindLong(4, element3.getGroupId());
        statement.bindLong(5, element3.getLabelId());
        statement.bindLong(6, element3.getIndex());
        statement.bindDouble(7, element3.getLeft());
        statement.bindDouble(8, element3.getTop());
        statement.bindDouble(9, element3.getWidth());
        statement.bindDouble(10, element3.getHeight());
        statement.bindDouble(11, element3.getDegree());
        statement.bindLong(12, element3.getCreateTime());
        break;
      case 7:
        // Format and content are bound directly without a null branch, followed by two integer
        // text settings, which puts the id at index 5.
        final BarcodeElementEntity element4 = (BarcodeElementEntity) entity;
        statement.bindString(1, element4.getFormat());
        statement.bindString(2, element4.getContent());
        statement.bindLong(3, element4.getTextPosition());
        statement.bindLong(4, element4.getTextAlign());
        if (element4.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, element4.getId());
        }
        statement.bindLong(6, element4.getGroupId());
        statement.bindLong(7, element4.getLabelId());
        statement.bindLong(8, element4.getIndex());
        statement.bindDouble(9, element4.getLeft());
        statement.bindDouble(10, element4.getTop());
        statement.bindDouble(11, element4.getWidth());
        statement.bindDouble(12, element4.getHeight());
        statement.bindDouble(13, element4.getDegree());
        statement.bindLong(14, element4.getCreateTime());
        break;
      case 8:
        // Same layout as the barcode case without the two text settings, so the id moves to index
        // 3.
        final QrCodeElementEntity element5 = (QrCodeElementEntity) entity;
        statement.bindString(1, element5.getFormat());
        statement.bindString(2, element5.getContent());
        if (element5.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, element5.getId());
        }
        statement.bindLong(4, element5.getGroupId());
        statement.bindLong(5, element5.getLabelId());
        statement.bindLong(6, element5.getIndex());
        statement.bindDouble(7, element5.getLeft());
        statement.bindDouble(8, element5.getTop());
        statement.bindDouble(9, element5.getWidth());
        statement.bindDouble(10, element5.getHeight());
        statement.bindDouble(11, element5.getDegree());
        statement.bindLong(12, element5.getCreateTime());
        break;
      case 9:
        // The timestamp is stored as a long beside the format string and text size, placing the id
        // at index 4.
        final TimeElementEntity element6 = (TimeElementEntity) entity;
        statement.bindString(1, element6.getFormat());
        statement.bindLong(2, element6.getTimestamp());
        statement.bindDouble(3, element6.getTextSize());
        if (element6.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, element6.getId());
        }
        statement.bindLong(5, element6.getGroupId());
        statement.bindLong(6, element6.getLabelId());
        statement.bindLong(7, element6.getIndex());
        statement.bindDouble(8, element6.getLeft());
        statement.bindDouble(9, element6.getTop());
        statement.bindDouble(10, element6.getWidth());
        statement.bindDouble(11, element6.getHeight());
        statement.bindDouble(12, element6.getDegree());
        statement.bindLong(13, element6.getCreateTime());
        break;
      case 10:
        final TableElementEntity element7 = (TableElementEntity) entity;
        statement.bindLong(1, element7.getRowCount());
        statement.bindLong(2, element7.getColCount());
        statement.bindDouble(3, element7.getLineWidth());
        // The dash intervals, content and non-auto-break JSON strings are each nullable and bound
        // as NULL when absent, while the counts and style primitives are written unconditionally.
        if (element7.getDashIntervalsJson() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, element7.getDashIntervalsJson());
        }
        statement.bindDouble(5, element7.getTextSize());
        statement.bindDouble(6, element7.getWordSpace());
        statement.bindDouble(7, element7.getLineSpace());
        statement.bindLong(8, element7.getAlign());
        statement.bindLong(9, element7.isBold() ? 1L : 0L);
        statement.bindLong(10, element7.isItalic() ? 1L : 0L);
        statement.bindLong(11, element7.isUnderline() ? 1L : 0L);
        statement.bindLong(12, element7.isStrikethrough() ? 1L : 0L);
        if (element7.getContentJson() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, element7.getContentJson());
        }
        if (element7.getNonAutoBreakJson() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, element7.getNonAutoBreakJson());
        }
        if (element7.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, element7.getId());
        }
        // The shared block keeps the same order in every element branch: group id, label id,
        // index, left, top, width, height, degree, create time.
        statement.bindLong(16, element7.getGroupId());
        statement.bindLong(17, element7.getLabelId());
        statement.bindLong(18, element7.getIndex());
        statement.bindDouble(19, element7.getLeft());
        statement.bindDouble(20, element7.getTop());
        statement.bindDouble(21, element7.getWidth());
        statement.bindDouble(22, element7.getHeight());
        statement.bindDouble(23, element7.getDegree());
        statement.bindLong(24, element7.getCreateTime());
        break;
      default:
        // Group rows have no shared block: the id comes first at index 1, and the group name is
        // bound without a null branch.
        final LabelGroupEntity groupEntity = (LabelGroupEntity) entity;
        if (groupEntity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, groupEntity.getId());
        }
        statement.bindLong(2, groupEntity.getSaveType());
        statement.bindString(3, groupEntity.getGroupName());
        statement.bindLong(4, groupEntity.getGroupType());
        statement.bindLong(5, groupEntity.getLabelCount());
        statement.bindDouble(6, groupEntity.getColDistance());
        // Stored as 1 or 0; the group DAO reads any non-zero value back as true.
        statement.bindLong(7, groupEntity.isRepeat() ? 1L : 0L);
        statement.bindLong(8, groupEntity.getCreateTime());
        break;
    }
  }
}
