CREATE TABLE IF NOT EXISTS tab_usuario (
    id INTEGER PRIMARY KEY,
    user_nicename_usuario TEXT NOT NULL DEFAULT '', user_email_usuario TEXT NOT NULL DEFAULT '',
    user_pwd_usuario TEXT NOT NULL DEFAULT '', first_name_usuario TEXT NOT NULL DEFAULT '',
    last_name_usuario TEXT NOT NULL DEFAULT '', edni_usuario TEXT NOT NULL DEFAULT '',
    dni_usuario TEXT NOT NULL DEFAULT '', npro_usuario TEXT NOT NULL DEFAULT '',
    nombre_personalizado_usuario TEXT NOT NULL DEFAULT '', pais_usuario TEXT NOT NULL DEFAULT '',
    ciudad_usuario TEXT NOT NULL DEFAULT '', codigo_postal_usuario TEXT NOT NULL DEFAULT '',
    especialidad_usuario TEXT NOT NULL DEFAULT '', ncelular_usuario TEXT NOT NULL DEFAULT '',
    ntelefono_usuario TEXT NOT NULL DEFAULT '', biografia_usuario TEXT NOT NULL DEFAULT '',
    direccion_usuario TEXT NOT NULL DEFAULT '', cedula_usuario TEXT NOT NULL DEFAULT '',
    nombre_usuario TEXT NOT NULL DEFAULT '', apellido_usuario TEXT NOT NULL DEFAULT '',
    matricula_usuario TEXT NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tab_paciente (
    id_paciente INTEGER PRIMARY KEY AUTOINCREMENT,
    cedula_paciente TEXT NOT NULL UNIQUE,
    nombre_paciente TEXT NOT NULL DEFAULT '',
    apellido_paciente TEXT NOT NULL DEFAULT '',
    nombre_genero_paciente TEXT NOT NULL DEFAULT '',
    tipocedula_paciente TEXT NOT NULL DEFAULT '',
    fechanacimiento_paciente TEXT NOT NULL DEFAULT ''
);
CREATE VIEW IF NOT EXISTS tab_solicitante AS
    SELECT cedula_paciente AS cedula_solicitante, nombre_paciente AS nombre_solicitante,
           apellido_paciente AS apellido_solicitante, nombre_genero_paciente AS nombre_genero_solicitante
    FROM tab_paciente;
CREATE TABLE IF NOT EXISTS tab_consultas (
    id_consultas INTEGER PRIMARY KEY AUTOINCREMENT,
    cedula_paciente_consultas TEXT NOT NULL DEFAULT '',
    nombre_tipo_consultas TEXT NOT NULL DEFAULT '',
    fecha_consultas TEXT NOT NULL DEFAULT '',
    observacionsignos_consultas TEXT NOT NULL DEFAULT '',
    peso_consultas TEXT, talla_consultas TEXT, respiracion_consultas TEXT, fc_consultas TEXT,
    imc_consultas TEXT, sistolica_consultas TEXT, distolica_consultas TEXT,
    cinturaadominal_consultas TEXT, temperatura_consultas TEXT,
    estado_consultas TEXT NOT NULL DEFAULT 'ABIERTA',
    editado_consultas TEXT NOT NULL DEFAULT '',
    dx_consultas TEXT NOT NULL DEFAULT '',
    tto_consultas TEXT NOT NULL DEFAULT '',
    dxp_consultas TEXT NOT NULL DEFAULT '',
    cedula_solicitante_consultas TEXT GENERATED ALWAYS AS (cedula_paciente_consultas) VIRTUAL
);
CREATE TABLE IF NOT EXISTS tab_estudio (
    id_estudio INTEGER PRIMARY KEY AUTOINCREMENT,
    nombre_estudio TEXT NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tab_estudios (
    id_estudios INTEGER PRIMARY KEY AUTOINCREMENT,
    cedula_paciente_estudios TEXT NOT NULL DEFAULT '',
    nombre_estudios TEXT NOT NULL DEFAULT '',
    fecha_estudios TEXT NOT NULL DEFAULT '',
    observacion_estudios TEXT NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tab_estudios2 (
    id_estudios2 INTEGER PRIMARY KEY AUTOINCREMENT,
    id_estudios_estudios2 INTEGER,
    cedula_paciente_estudios2 TEXT NOT NULL DEFAULT '',
    nombre_estudio_estudios2 TEXT NOT NULL DEFAULT '',
    imp TEXT NOT NULL DEFAULT 'true'
);
CREATE TABLE IF NOT EXISTS tab_medicamentos (
    id_medicamentos INTEGER PRIMARY KEY AUTOINCREMENT,
    nombre_tipomedicamento_medicamentos TEXT NOT NULL DEFAULT '',
    nombremedicamento_medicamentos TEXT NOT NULL DEFAULT '',
    principioactivo_medicamentos TEXT NOT NULL DEFAULT '',
    nombre_presentacion_medicamentos TEXT NOT NULL DEFAULT '',
    cantidadpresentacion_medicamentos TEXT NOT NULL DEFAULT '',
    concentracion_medicamentos TEXT NOT NULL DEFAULT '',
    nombre_medidaconcentracion_medicamentos TEXT NOT NULL DEFAULT '',
    nombre_posologia_medicamentos TEXT NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tab_presentacion (
    id INTEGER PRIMARY KEY,
    nombre_presentacion TEXT NOT NULL
);
INSERT OR IGNORE INTO tab_presentacion VALUES (1, ' '), (2, 'TABLETAS'), (3, 'CAPSULAS'), (4, 'JARABE'), (5, 'AMPOLLAS'), (6, 'CREMA'), (7, 'GOTAS');
CREATE TABLE IF NOT EXISTS tab_medidaconcentracion (
    id INTEGER PRIMARY KEY,
    nombre_medidaconcentracion TEXT NOT NULL
);
INSERT OR IGNORE INTO tab_medidaconcentracion VALUES (1, ' '), (2, 'mg'), (3, 'g'), (4, 'ml'), (5, 'mcg'), (6, 'UI'), (7, '%');
CREATE TABLE IF NOT EXISTS tab_recipes (
    id_recipes INTEGER PRIMARY KEY AUTOINCREMENT,
    cedula_paciente_recipes TEXT NOT NULL DEFAULT '',
    nombre_recipes TEXT NOT NULL DEFAULT '',
    fecha_recipes TEXT NOT NULL DEFAULT '',
    observacion_recipes TEXT NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tab_recipes2 (
    id_recipes2 INTEGER PRIMARY KEY AUTOINCREMENT,
    id_recipes_recipes2 INTEGER,
    cedula_paciente_recipes2 TEXT NOT NULL DEFAULT '',
    nombremedicamento_medicamentos_recipes2 TEXT NOT NULL DEFAULT '',
    nombre_presentacion_recipes2 TEXT NOT NULL DEFAULT '',
    cantidad_recipes2 TEXT NOT NULL DEFAULT '',
    principioactivo_medicamentos_recipes2 TEXT NOT NULL DEFAULT '',
    concentracion_recipes2 TEXT NOT NULL DEFAULT '',
    nombre_medidaconcentracion_recipes2 TEXT NOT NULL DEFAULT '',
    nombre_posologia_recipes2 TEXT NOT NULL DEFAULT '',
    nombre_tipomedicamento_recipes2 TEXT NOT NULL DEFAULT '',
    imp TEXT NOT NULL DEFAULT 'true'
);
CREATE TABLE IF NOT EXISTS tab_imagenes (
    id_imagenes INTEGER PRIMARY KEY AUTOINCREMENT,
    cedula_paciente_imagenes TEXT NOT NULL DEFAULT '',
    descripcion_imagenes TEXT NOT NULL DEFAULT '',
    fecha_imagenes TEXT NOT NULL DEFAULT '',
    observacion_imagenes TEXT NOT NULL DEFAULT '',
    foto_imagenes BLOB
);
